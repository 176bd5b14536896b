package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UmengDialogButtonListener (com.umeng.update); the app only
 * passes null.
 */
public interface UmengDialogButtonListener {
}
