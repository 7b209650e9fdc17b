// Stand-in for an internal of the cmgame mini-game SDK (com.cmcm.cmgame), with only the members that
// the SDK copies in src/main/java call.
package com.cmcm.cmgame.ad.params;

import com.cmcm.cmgame.ad.adapter.BaseAdAdapter;

/** One ad slot's settings: where its view goes. */
public class AdConfig {
    final BaseAdAdapter.ContainerProvider containerProvider;

    public AdConfig(BaseAdAdapter.ContainerProvider containerProvider) {
        this.containerProvider = containerProvider;
    }

    public BaseAdAdapter.ContainerProvider getContainerProvider() {
        return containerProvider;
    }
}
