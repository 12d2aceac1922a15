package PrisaNo;

import java.util.List;

/** The result of a versioned query over the given columns; with no underlying result, no rows. */
class VersionedResult extends ResultRows {
    VersionedResult(ResultRows underlying, Column[] metadata) {
        super(metadata, underlying == null ? List.of() : underlying.rows);
    }
}
