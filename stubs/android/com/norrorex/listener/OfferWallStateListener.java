/* Stand-in for the com.norrorex ad SDK: told when the offer wall opens and closes. */
package com.norrorex.listener;

public interface OfferWallStateListener {

    /**
     * @param state DianJinPlatform.DIANJIN_OFFERWALL_START or DIANJIN_OFFERWALL_DESTROY
     */
    void onOfferWallState(int state);
}
