// Stand-in for the sequence type (no public counterpart under this name) that the copied
// SequenceWrapper takes.
package source;

public interface SourceSequence<T> extends kotlin.sequences.Sequence<T> {
}
