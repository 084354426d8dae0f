/*
 * Empty base type for the settings that a payment platform is given at init.
 */
package net.ralnetor.pay;

public class PayPlatformInfo {
}
