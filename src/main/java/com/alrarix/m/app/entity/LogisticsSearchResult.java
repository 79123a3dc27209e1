/*
 * Turns a logistics route array response into a list of LogisticsNode results, one node per route
 * entity.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.client.api.resp.Api_SUPPLYCHAIN_LogisticsRouteEntity;
import com.alrarix.m.app.client.api.resp.Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp;

import java.util.ArrayList;

public class LogisticsSearchResult extends SearchResult<LogisticsNode> {

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Any non-null value is cast without an instanceof check, so it must be an
        // Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp.
        if(value ==null) return;
        // Results are replaced on each call, not appended.
        results = new ArrayList<LogisticsNode>();
        Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp logisticsResp = (Api_SUPPLYCHAIN_LogisticsRouteEntity_ArrayResp) value;
        for(Api_SUPPLYCHAIN_LogisticsRouteEntity info: logisticsResp.value){
            LogisticsNode node = new LogisticsNode();
            // Each node is filled by the base setValue, since LogisticsNode has no override.
            node.setValue(info);
            results.add(node);
        }
    }
}
