// Stand-in for kotlinx.coroutines' internal Symbol (an internal class with a one-argument
// constructor only) under the name the copied class uses: a named marker object.
package symbols;

public final class NamedSymbol {
    public final String symbol;

    public NamedSymbol(String symbol, int unused) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return '<' + symbol + '>';
    }
}
