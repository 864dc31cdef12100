/*
 * Turns one page of query results into products for the fragment. Each returned object is parsed
 * with Gson into an OfficialProduct, and only enabled products whose id is not yet in loadedIds
 * are staged in pendingProducts. Mode 0 then replaces fragment.products with the staged items,
 * while any other mode appends them. Every path that gets past parsing ends with handler message
 * 0, and a null or empty result leaves products untouched and sets firstLoad to false.
 */
package com.evnodor.evnodor.fragment.singlesFragments;


import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.evnodor.evnodor.bean.OfficialProduct;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

// 查找监听事件，回调函数
class DiscProductsFindCallback extends FindCallback<AVObject> {
    final DiscFragment fragment;
    final int mode;

    DiscProductsFindCallback(DiscFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // Everything sits in one try block. Any exception other than a JSON syntax error or a
        // missing nested object ends the callback silently.
        try {
            // 清空待加载集合
            fragment.pendingProducts.clear();
            if (list != null && list.size() > 0) {
                fragment.firstLoad = true;
                // 循环读取对象中的json数据
                for (int i = 0; i < list.size(); i++) {
                    // Parsing relies on the object's string form holding a nested serverData;
                    // items without it throw NullPointerException below and are skipped.
                    String json = list.get(i).toString();
                    Gson gson = new Gson();
                    OfficialProduct officialProduct;
                    // 读取json并保存
                    try {
                        officialProduct = gson.fromJson(json, OfficialProduct.class);

                        // 重写serverData.id
                        officialProduct.serverData.id = officialProduct.objectId;

                        // 如果加载集合中没有重复id的产品，则加载入集合
                        if (!fragment.loadedIds.contains(officialProduct.serverData.id) && officialProduct.serverData.enable) {
                            fragment.pendingProducts.add(officialProduct);
                            // Recording the id makes a product returned again on a later page
                            // appear only once; disabled products are not recorded, so a later
                            // enabled copy can still load.
                            fragment.loadedIds.add(officialProduct.serverData.id);
                        }
                    } catch (JsonSyntaxException | NullPointerException e1) {
                        // 跳过无法解析的数据
                    }
                }
                // 如果查找数量没达到20则没有更多了，将适配器通知更改，这样会自动隐藏底部提示
                if (list.size() < 20 && fragment.singleRecycler.getAdapter() != null) {
                    // Fewer than 20 results means this is the last page. This runs before the page
                    // is appended, so products.size() is still the old count. A short first page
                    // comes before the adapters exist.
                    fragment.singleRecycler.getAdapter().notifyItemRangeChanged(fragment.products.size(), 1);
                }

                // The first non-empty result with hasMore set builds and attaches both adapters,
                // then clears hasMore so later pages reuse them.
                if (fragment.hasMore) {
                    fragment.hasMore = false;
                    fragment.discAdapter = new DiscAdapter(fragment);
                    fragment.discGridAdapter = new DiscGridAdapter(fragment);
                    fragment.singleRecycler.setAdapter(fragment.discAdapter);
                    fragment.gridRecycler.setAdapter(fragment.discGridAdapter);
                }

                // 如果模式为0，则为刷新列表模式，需要先清空原来的列表，然后加载所有待加载的产品
                if (mode == 0) {
                    // pendingProducts was cleared at the start of the callback, so a refresh
                    // replaces the list with this page only.
                    fragment.products.clear();
                    fragment.products.addAll(fragment.pendingProducts);
                    fragment.handler.sendEmptyMessage(0);
                } else {
                    // 否则为加载更多模式，只要将待加载中的产品加入固定的产品列表即可
                    fragment.products.addAll(fragment.pendingProducts);
                    fragment.handler.sendEmptyMessage(0);
                }
            } else {
                fragment.firstLoad = false;
                fragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception ignored) {

        }
    }
}
