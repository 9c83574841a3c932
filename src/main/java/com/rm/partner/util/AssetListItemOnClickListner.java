/*
 * Single-method callback that receives the AssetsListResponse.ClientPortfolioDatum of a clicked
 * asset list item.
 */
package com.rm.partner.util;

import com.rm.partner.model.response.AssetsListResponse;

public interface AssetListItemOnClickListner {
    public void onAssetListItemClick(AssetsListResponse.ClientPortfolioDatum clientPortfolioDatum);

}
