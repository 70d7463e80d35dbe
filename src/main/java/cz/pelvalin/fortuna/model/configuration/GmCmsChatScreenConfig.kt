package cz.pelvalin.fortuna.model.configuration

/**
 * Chat screen configuration served by the GM CMS (cms/chat) for one channel; no caller reads its
 * content yet.
 */
class GmCmsChatScreenConfig
