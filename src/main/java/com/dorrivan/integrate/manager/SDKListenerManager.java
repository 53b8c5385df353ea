/*
 * Holds the callbacks the game registers, one field each for init, login, exit, pay, share, like,
 * invite, submit data, set data, anti-addiction and account switch. Each getter returns its field
 * as stored, which is null until set. Each setter replaces the previous value outright, so only
 * the most recently set listener of each kind is kept. Nothing here calls a callback; the class
 * only stores them and hands them out.
 */
package com.dorrivan.integrate.manager;

import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

/**
 * 游戏注册的各个回调
 */
public class SDKListenerManager {

    private GameInitCallBack initCallBack;
    private GameLoginCallBack loginCallBack;
    private GameExitCallBack exitCallBack;
    /**
     * Typed as the base pay interface, so a GameNewPayCallBack can be stored here too, but readers
     * get it back as GamePayCallBack and must check its type to reach payTransactionId.
     */
    private GamePayCallBack payCallBack;
    private GameShareCallBack shareCallBack;
    private GamePariseCallBack pariseCallBack;
    private GameInviteCallBack inviteCallBack;
    private GameSubmitDataCallBack submitDataCallBack;
    private GameSetDataBack setDataBack;
    /**
     * Receives int statuses, where GameAntiAddictionCallBack.NO_STATUS (-1) marks that the channel
     * gives none.
     */
    private GameAntiAddictionCallBack antiAddictionCallBack;
    private SDKSwitchCallBack switchCallBack;

    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    /**
     * Passing null clears the slot, since this setter, like every setter here, stores its argument
     * with no check.
     */
    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GameExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(GameExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public GameShareCallBack getShareCallBack() {
        return shareCallBack;
    }

    public void setShareCallBack(GameShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    public GamePariseCallBack getPariseCallBack() {
        return pariseCallBack;
    }

    public void setPariseCallBack(GamePariseCallBack pariseCallBack) {
        this.pariseCallBack = pariseCallBack;
    }

    public GameInviteCallBack getInviteCallBack() {
        return inviteCallBack;
    }

    public void setInviteCallBack(GameInviteCallBack inviteCallBack) {
        this.inviteCallBack = inviteCallBack;
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return submitDataCallBack;
    }

    public GameSetDataBack getSetDataBack() {
        return setDataBack;
    }

    public void setSetDataBack(GameSetDataBack setDataBack) {
        this.setDataBack = setDataBack;
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return antiAddictionCallBack;
    }

    public void setAntiAddictionCallBack(GameAntiAddictionCallBack antiAddictionCallBack) {
        this.antiAddictionCallBack = antiAddictionCallBack;
    }

    public SDKSwitchCallBack getSwitchCallBack() {
        return switchCallBack;
    }

    public void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
        this.switchCallBack = switchCallBack;
    }
}
