// Stand-in for the Cocos2d-x game screen (engine and game not here).
package org.cocos2dx.javascript;

public class AppActivity extends android.app.Activity {
}
