package PrisaNo;

import java.util.ArrayList;

/** The parameters of a statement. */
class ljb extends ArrayList<kjb> {
}
