package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base (LitePal is not served by any registry here): save() inserts
 * the model as a row of its class's table.
 */
public class LitePalSupport {

    public boolean save() {
        LitePal.insert(this);
        return true;
    }
}
