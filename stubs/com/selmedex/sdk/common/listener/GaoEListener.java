// Stand-in for the selmedex task-wall SDK's public API (com.selmedex.sdk.category.gaoead, common.*):
// its service is not reached; the page it opens is an empty screen under its title bar.
package com.selmedex.sdk.common.listener;

/** Listener for the task wall's results; the stand-in has none to report. */
public interface GaoEListener {
}
