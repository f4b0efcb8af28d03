/*
 * Holds one line of an order: a combo id, a product id, a type code and a quantity, all plain ints
 * with no checks between them.
 */
package smart.norbetia.moduloUserSync;

public class ProductOrComboOrder {

    private int combo;
    private int product;
    private int type;
    private int quantity;

    /**
     * All parameters are ints in field order, so a swapped combo and product id compiles silently.
     */
    public ProductOrComboOrder(int combo, int product, int type, int quantity) {
        this.combo = combo;
        this.product = product;
        this.type = type;
        this.quantity = quantity;
    }

    public int getcombo() {
        return combo;
    }
    public void setcombo(int combo) {
        this.combo = combo;
    }

    public int getproduct() {
        return product;
    }
    public void setproduct(int product) {
        this.product = product;
    }

    public int gettype() {
        return type;
    }
    public void settype(int type) {
        this.type = type;
    }

    public int getquantity() {
        return quantity;
    }
    public void setquantity(int quantity) {
        this.quantity = quantity;
    }
}
