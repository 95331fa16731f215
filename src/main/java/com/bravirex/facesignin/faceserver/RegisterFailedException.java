package com.bravirex.facesignin.faceserver;

/**
 * A face could not be registered (the photo cannot be read or the engine refused it).
 */
public class RegisterFailedException extends Exception {
    public RegisterFailedException(String message) {
        super(message);
    }
}
