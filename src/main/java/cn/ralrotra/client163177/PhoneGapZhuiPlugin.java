package cn.ralrotra.client163177;

/**
 * The app's plugin of PhoneGap mode, which PhoneGap registers with its web view by this class's name
 * (PluginRegisterTask). Nothing in the app calls into it, so it has no members of its own.
 */
public class PhoneGapZhuiPlugin {
}
