/*
 * Activity that takes all its behaviour from Unity's player activity and adds nothing of its own.
 */
package net.ralnetor.ad;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
}
