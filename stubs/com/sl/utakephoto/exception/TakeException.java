// Stand-in for uTakePhoto's TakeException (com.sl.utakephoto, not served): the error handed to
// ITakePhotoResult.takeFailure when taking or processing a picture fails.
package com.sl.utakephoto.exception;

public class TakeException extends Exception {
    public TakeException(String message) {
        super(message);
    }

    public TakeException(String message, Throwable cause) {
        super(message, cause);
    }
}
