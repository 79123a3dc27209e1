/*
 * Delayed task that marks the scratch card hidden and removes its view from layout once a prize
 * panel has been shown.
 */
package com.alrarix.m.app.view.order;

import android.view.View;

class GuaGuaKaHideTask implements Runnable {
    final GuaGuaKaLoader loader;
    
    GuaGuaKaHideTask(GuaGuaKaLoader guaGuaKaItemLoad) {
        this.loader = guaGuaKaItemLoad;
    }
    
    @Override
    public void run() {
        this.loader.item.guaGuaKaEntity.hidden = true;
        this.loader.item.guaGuaKaView.setVisibility(View.GONE);
    }
}
