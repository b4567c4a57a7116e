package app.sequence;

/**
 * No members of its own; SequencesKt inherits androidx.lifecycle.k_2 through it.
 */
public class SequenceBase {
}
