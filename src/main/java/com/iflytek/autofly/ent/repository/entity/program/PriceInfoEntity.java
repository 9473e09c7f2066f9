/*
 * Wraps a list of PriceTypeInfo entries; getPriceInfos returns null if the list was never set.
 */
package com.iflytek.autofly.ent.repository.entity.program;

import java.util.List;

/**
 * 专辑价格
 */
public class PriceInfoEntity {
    private List<PriceTypeInfo> priceInfos;

    public List<PriceTypeInfo> getPriceInfos() {
        return priceInfos;
    }
}
