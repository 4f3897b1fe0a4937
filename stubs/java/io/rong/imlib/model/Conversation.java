package io.rong.imlib.model;

/**
 * Stand-in for the Rong IM client library's Conversation model (the IM service can't be had here):
 * the conversation types the app uses.
 */
public class Conversation {
    public enum ConversationType {
        /**
         * Only two conversation types exist here; Rong's real ConversationType also has GROUP,
         * CHATROOM and SYSTEM.
         */
        PRIVATE, DISCUSSION
    }
}
