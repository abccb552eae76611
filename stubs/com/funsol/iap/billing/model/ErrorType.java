// Stand-in for the billing wrapper's error kinds (com.funsol.iap, not served); the app's billing runs on Play Billing.
package com.funsol.iap.billing.model;

public enum ErrorType {
    SERVICE_DISCONNECTED,
    ACKNOWLEDGE_ERROR,
    ACKNOWLEDGE_WARNING,
    CONSUME_ERROR
}
