// Stand-in for the in-app billing helper library's purchase record; nothing is ever bought here.
package in.app.billing;

public class Purchase {
}
