/*
 * Renewal period options, with None meaning no renewal.
 */
package net.priletro.assistant.model;

public enum RenewalPeriod {
    None,
    Yearly,
    Monthly
}
