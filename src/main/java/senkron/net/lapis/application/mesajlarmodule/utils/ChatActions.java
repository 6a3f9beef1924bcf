package senkron.net.lapis.application.mesajlarmodule.utils;

/**
 * Send action of the chat footer; its send button and the keyboard's Done key both call it.
 */
public interface ChatActions {
    /**
     * Takes no arguments, so the implementer reads the text from the footer's input itself.
     */
    void sendMessage();
}
