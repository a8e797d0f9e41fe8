// Stand-in for the B4A runtime's Bit keyword (written from this app's calls): bitwise operations on ints.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int n1, int n2) {
        return n1 | n2;
    }
}
