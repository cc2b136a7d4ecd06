// Stand-in for the B4X library module CSSUtils: the program only declares fields of this type.
package b4j.example;

public class cssutils {
}
