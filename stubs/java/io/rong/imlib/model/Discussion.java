package io.rong.imlib.model;

import java.util.List;

/**
 * Stand-in for the Rong IM client library's Discussion model (the IM service can't be had here): a
 * discussion group's id, name, creator and member ids (the backend's user ids as strings).
 */
public class Discussion {
    private final String id;
    private final String name;
    private final String creatorId;
    private final List<String> memberIdList;

    public Discussion(String id, String name, String creatorId, List<String> memberIdList) {
        this.id = id;
        this.name = name;
        this.creatorId = creatorId;
        this.memberIdList = memberIdList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }
}
