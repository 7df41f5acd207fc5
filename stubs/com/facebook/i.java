package com.facebook;

/** Stand-in for the Facebook SDK's exception (FacebookException). */
public class i extends RuntimeException {
}
