package com.caltevio.mplguide;

/**
 * Plays a game like Webviewptrait, in landscape, as the manifest fixes.
 */
public class Webview_horizontal extends Webviewptrait {
}
