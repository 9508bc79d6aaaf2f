// Stand-in for the publisher SDK's privacy dialog callbacks.
package com.icesimba.newsdkplay.app;

public interface PrivacyClickListener {
    void onPrivacyAgreeBtnClick();
    void onPrivacyDisagreeBtnClick();
    void onPrivacyNormalTvClick();
}
