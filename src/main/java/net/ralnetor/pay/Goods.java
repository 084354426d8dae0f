/*
 * Mutable bean for one purchasable item that is handed to payment back ends: id, price, quantity,
 * type, name, description and external order id. toJSON renders it as a fixed JSON string carrying
 * a result state, and debug output uses state 0. GoodsType maps item kinds to the codes 1 to 4 and
 * back.
 */
package net.ralnetor.pay;

public class Goods {
	private String id;
	/**
	 * Nothing in this class reads this flag.
	 */
	private boolean asyn = true;	// Default: true
	private float price;
	private GoodsType type;
	/**
	 * Returns the type's int code, or null when no type is set, so the JSON "type" then prints as
	 * null.
	 */
	public Integer getType() {
		Integer result = null;
		if(type!=null)
			result = type.value();
		return result;
	}

	public void setType(GoodsType type) {
		this.type = type;
	}

	private int quantity;
	private int keyFlag;
	private String name;
	private String desc;
	private String exorder;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getKeyFlag() {
		return keyFlag;
	}
	public void setKeyFlag(int keyFlag) {
		this.keyFlag = keyFlag;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String toJSON(int state){
		// Values are filled in as they stand. For example, state 1, id "g1", type count, quantity
		// 2, no exorder, name "Gem" and price 6 give
		// {"state":1,"id":"g1","type":1,"quantity":2,"exorder":"","name":"Gem","price":"6.0"}.
		String r = "{\"state\":%s,\"id\":\"%s\",\"type\":%s,\"quantity\":%s,\"exorder\":\"%s\",\"name\":\"%s\",\"price\":\"%s\"}";
		// The null-to-empty replacement writes back into the fields themselves. name is not
		// replaced, so a null name prints as "null".
		if(exorder==null) exorder = "";
		if(id==null) id = "";
		return String.format(r, state, id,getType(),quantity,exorder,name,price);
	}
	
	public String toDebugInfo(){
		return this.toJSON(0);
	}

	public boolean isAsyn() {
		return asyn;
	}

	public void setAsyn(boolean asyn) {
		this.asyn = asyn;
	}

	public String getExorder() {
		return exorder;
	}

	public void setExorder(String exorder) {
		this.exorder = exorder;
	}

	public enum GoodsType {
		count(1),
		forever(2),
		datetime(3),
		immediate(4);
		
		private int _value;
		GoodsType(int value) {
			this._value = value;
		}

		public int value() {
			return this._value;
		}


		/**
		 * This overloads the generated valueOf(String), and an unknown code returns null rather
		 * than throwing.
		 */
		public static GoodsType valueOf(int value) { 
			switch (value) { 
			case 1: return count; 
			case 2: return forever; 
			case 3: return datetime;
			case 4: return immediate;
			default: return null; 
			}

		}

	}
}
