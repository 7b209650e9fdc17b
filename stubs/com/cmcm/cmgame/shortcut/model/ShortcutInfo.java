// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.shortcut.model;

/** A home-screen shortcut: its id, label and the deep link it opens. */
public class ShortcutInfo {
    final String id;
    final String label;
    final String uri;

    public ShortcutInfo(String id, String label, String uri) {
        this.id = id;
        this.label = label;
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getUri() {
        return uri;
    }
}
