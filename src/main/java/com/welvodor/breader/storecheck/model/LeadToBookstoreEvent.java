/*
 * Empty class with no state; only its type carries any meaning.
 */
package com.welvodor.breader.storecheck.model;

public class LeadToBookstoreEvent {
}
