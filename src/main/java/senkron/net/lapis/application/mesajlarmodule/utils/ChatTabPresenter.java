package senkron.net.lapis.application.mesajlarmodule.utils;

/**
 * Implemented by the activity hosting the chat pages: the bottom navigation is hidden while typing,
 * and messages inserted while a chat is shown are marked read there.
 */
public interface ChatTabPresenter {
    void hideBottomNav();

    void showBottomNav();

    /**
     * The two read methods each act on one chat: support, then trainer.
     */
    void SetSupportMessagesRead();

    void SetTrainnerMessagesRead();
}
