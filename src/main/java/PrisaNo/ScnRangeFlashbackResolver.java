package PrisaNo;

/** Selects the chosen columns of a table's versions between its two SCNs. */
class ScnRangeFlashbackResolver extends FlashbackTableResolver {
    ScnRangeFlashbackResolver(FlashbackSource source) {
        super(source);
    }

    @Override
    protected String buildQuery(TableEntry entry, Column[] selectedCols) {
        String[] names = new String[selectedCols.length];
        for (int i = 0; i < names.length; i++)
            names[i] = selectedCols[i].name();
        return "SELECT " + String.join(", ", names) + " FROM " + entry.tableName + " VERSIONS BETWEEN SCN " + entry.minVersion + " AND " + entry.maxVersion;
    }
}
