// Stand-in for an unidentified library internal (no public counterpart) that the copied holder
// creates one shared instance of.
package za;

public class b_2 {
}
