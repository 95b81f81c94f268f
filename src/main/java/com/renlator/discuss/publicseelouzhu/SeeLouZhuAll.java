/*
 * Response wrapper extending BackBean that carries one SeeLouzhuData user record in its data
 * field.
 */
package com.renlator.discuss.publicseelouzhu;

import com.ab.base.BackBean;

public class SeeLouZhuAll extends BackBean {
    private SeeLouzhuData data;

    public SeeLouzhuData getData() {
        return data;
    }

    public void setData(SeeLouzhuData data) {
        this.data = data;
    }
}
