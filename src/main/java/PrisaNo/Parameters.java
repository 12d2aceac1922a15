package PrisaNo;

import java.util.ArrayList;

/** The parameters of a statement. */
class Parameters extends ArrayList<Parameter> {
}
