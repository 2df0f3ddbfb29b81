package com.dornelia.now.cleanr.fun.photo.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Last child of a group on the picture overview; key is the group's title.
 */
public class RootFooterNode extends BaseNode {
    public final String key;

    public RootFooterNode(String key) {
        this.key = key;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
