package com.welvodor.breader.bookview.view.bookView.parser.exception;

/**
 * Failure while laying out screens, e.g. a chapter or offset the buffer does not hold.
 */
public class ComposeException extends Exception {

    public ComposeException() {
        super("compose exception");
    }

    public ComposeException(String message) {
        super(message);
    }
}
