package app.sequence;

/**
 * No members of its own; SequencesKt extends it.
 */
public class SequenceBase {
}
