package com.dornelia.now.cleanr.fun.photo.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A group on the picture overview: its title, total size text and preview cells (plus footer).
 */
public class RootTitleNode extends BaseNode {
    private final String title;
    private final String sizeText;
    private final List<BaseNode> children;

    public RootTitleNode(String title, String sizeText, List<BaseNode> children) {
        this.title = title;
        this.sizeText = sizeText;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public String getSizeText() {
        return sizeText;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
