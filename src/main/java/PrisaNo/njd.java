package PrisaNo;

import java.util.List;

/** The result of a versioned query; with no underlying result, no rows over the given columns. */
class njd extends gib {
    njd(gib underlying, wgb[] metadata) {
        super(underlying == null ? metadata : underlying.k(), underlying == null ? List.of() : underlying.rows);
    }
}
