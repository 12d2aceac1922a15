/*
 * Table function that finds an external file and streams it through a FileParser. The file is
 * taken from a table's absolute-path attribute, or from the connection's location options. execute
 * resolves the table path and a parser shared through the state store, then calls open. open calls
 * prepare to build request and storageType, then reads through a reader whose FetchHandler gets
 * the parser and, for non-local storage, a local cache file. listFiles also calls prepare before
 * listing. includeFilter is static, so the most recent prepare call sets it for all instances.
 */
package PrisaNo;

import java.io.File;
import java.util.ArrayList;

public class ExternalFileSource implements TableFunction, DescribedResource
{
	/**
	 * Assigned in open and closed in its finally block, but not cleared afterwards.
	 */
	protected StorageClient reader = null;
	public StorageRequest request;
    /**
     * Only created in open for non-local storage when performTempFetch is false, and not reset
     * between calls.
     */
    private OutputFile tempFile = null;
    private FileParser parser = null;
    private StorageType storageType;
    /**
     * Set only in execute, and open adds cache file paths to its tempFiles, so remote opens depend
     * on execute having run.
     */
    private SessionUtils utils = null;

	/**
	 * Comma-separated patterns checked by matchesFilter. prepare sets it from IncludeFiles and
	 * falls back to "xpt".
	 */
	private static String includeFilter;

	@Override
	public void execute(ExecutionContext context) throws FunctionException
	{
		try
		{
			OptionSet params = context.getParameters();
			// TableName takes precedence over table.
			String tableName = (params.get("TableName") == null) ? params.get("table") : params.get("TableName");
			DataConnection conn = (DataConnection)context.getObject("connection");
			TableInfo[] tables = conn.getTables(null, conn.getDefaultSchema(), tableName);
			// Uses the absolute-path attribute of the first matching table. With no match it stays
			// empty, and prepare then keeps the resolved location URI.
			String uri = (tables.length > 0) ? tables[0].getAttribute("other:absolutepath") : "";

			StateStore store = (StateStore)context.getObject("statestore");

            utils = (SessionUtils)store.get("utils");

			// reuse the parser kept in the state store, or create one.
            FileParser myParser = null;
            if (store.get("parser") == null) {
                myParser = new FileParser();
                store.put("parser", myParser);
            } else
                myParser = (FileParser)store.get("parser");

            // performTempFetch is false here, so a non-local file is written to a local cache
            // file.
            open(uri, context, context.getParameters(), myParser, Boolean.valueOf(false));
		}
		catch (Exception e)
		{
			throw new FunctionException("", CommonUtils.errorText(e));
		}
	}

	public void prepare(String uri, ExecutionContext context, OptionSet params, DataConnection conn) throws Exception
	{
		try
		{
			includeFilter = CommonUtils.defaultIfEmpty(conn.getProperty("IncludeFiles"), "xpt");
			OptionSet ResultQryOpts = context.getQueryOptions();
			// The cache folder is temporarylocalfolder, falling back to Location when that is
			// empty.
			String cachefolder = CommonUtils.defaultIfEmpty(conn.getProperty("temporarylocalfolder"), conn.getProperty("Location"));
			String ResultURI = LocationHelper.resolveUri(conn, params);
			CommonUtils.copyOptions(params, ResultQryOpts, false);
			// A URI that neither ends in a separator nor matches the filter is treated as a
			// folder. For example, "data" with filter xpt becomes "data/", while "a.xpt" is kept
			// as is.
			if (!(ResultURI.endsWith("/") || ResultURI.endsWith("\\")) && !matchesFilter(ResultURI, includeFilter))
				ResultURI += "/";
			ResultQryOpts.set("URI", ResultURI);
			if (!CommonUtils.isEmpty(uri))
			{
				// check if this file exists in the cachefolder first
				if (new File(cachefolder + "/" + CommonUtils.fileName(uri)).exists())
				{
					ResultQryOpts.set("URI", cachefolder + "/" + CommonUtils.fileName(uri));
				}
				else
					ResultQryOpts.set("URI", LocationHelper.getPathName(ResultURI) +uri);
			}

			ConnectionOptions.apply(ResultQryOpts, conn);

			LocationHelper.applyCacheFolder(context, ResultQryOpts, conn);

            // request and storageType are what open and listFiles read after this call.
            this.request = new StorageRequest(context, ResultQryOpts);
            this.storageType = request.getStorageType();
		}
		catch (Exception err)
		{
			throw new FunctionException("", CommonUtils.errorText(err));
		}
	}

	public ArrayList<FileEntry> listFiles(ExecutionContext context, OptionSet params, DataConnection conn) throws Exception
	{
		ArrayList<FileEntry> fileEntries = new ArrayList<FileEntry>();

		// An empty uri makes the request point at the resolved location itself.
		prepare("", context, params, conn);

		String wildCardTemplate = LocationHelper.resolveUri(conn, params);

		StorageClient storage = StorageFactory.getInstance().createClient(this.request);

		try
		{
            ArrayList<FileEntry> tempEntries = storage.list(new FileEntry(request.getStorageType(), request.getPath()));

			// Local paths are split on the platform separator, others on "/"; uriName is the last
			// part, or empty if there are none.
			String[] uriParts = CommonUtils.splitPath(request.getPath(), true, pathSeparator(this.storageType == StorageType.LOCAL_FILE), true);
			String uriName = (uriParts.length == 0) ? "" :  uriParts[uriParts.length-1];

			if (this.storageType == StorageType.LOCAL_FILE)
				conn.requirePermission("diskio", "FileRead");

			// When the listing is empty, the request path itself is added as a file entry, so the
			// filter loop below can still accept it.
			if (this.storageType == StorageType.LOCAL_FILE && tempEntries.size() == 0)
				// nothing was listed for a local path, so add an entry for the path itself.
				tempEntries.add(new FileEntry(this.storageType, request.getPath(), uriName, true));
            else if (tempEntries.size() == 0 && matchesFilter(wildCardTemplate, includeFilter))
				// nothing was listed, but the location itself matches the filter.
                tempEntries.add(new FileEntry(this.storageType, request.getPath(), uriName, true));


			// limit the files to the filter specified.
			for (FileEntry entry : tempEntries)
                if (entry.isFile() && matchesFilter(entry.getName(), includeFilter))
					fileEntries.add(entry);

		}
		finally
		{
			// The client is closed even if listing or the permission check throws.
			storage.close();
		}

		return fileEntries;
	}


	public String open(String uri, ExecutionContext context, OptionSet params, FileParser parser, Boolean performTempFetch) throws Exception
	{
        String pathExpr = null;

        try
        {
            this.parser = parser;

            DataConnection connection = (DataConnection)context.getObject("connection");
            prepare(uri, context, params, connection);

            if (this.storageType != StorageType.LOCAL_FILE)
            {

                String cachefolder = CommonUtils.defaultIfEmpty(connection.getProperty("temporarylocalfolder"), connection.getProperty("Location"));
                // The cache path is the cache folder plus the file name of the request path.
                pathExpr = cachefolder + "/" + CommonUtils.fileName(this.request.getPath());

                // unless performTempFetch is set, write to a local cache file
                // and record its path in the shared utils
                if (!performTempFetch)
                {
                    tempFile = new LocalOutputFile(pathExpr, false);
                    utils.tempFiles.add(pathExpr);
                }
            }
            else
            {
                connection.requirePermission("diskio", "FileRead");
                pathExpr = this.request.getPath();
            }


            reader = StorageFactory.getInstance().createReader(this.request, new FetchHandler(this.request, performTempFetch, this.parser, this.tempFile));

            FileEntry entry = new FileEntry(this.request.getStorageType(), this.request.getPath());

            reader.read(entry);

            return pathExpr;
		}
		catch (Exception e)
		{
			throw new FunctionException("", CommonUtils.errorText(e));
		}
		finally
		{
            // Closes the reader, cache file and parser on success and on failure alike, so a
            // parser reused from the state store is closed after each open.
            if (reader != null)
                reader.close();
            if (tempFile != null)
                tempFile.close();
            this.parser.close();
		}

	}

	private String pathSeparator(boolean isLocalFile)
	{
		if (isLocalFile)
			return File.separator;
		else
			return "/";
	}

	@Override
	public String getDescription()
	{
        return null;
	}

	/**
	 * Returns true if name matches any comma-separated pattern, and false for a null filter. NOEXT
	 * matches names without a dot. ".csv" and "csv" both become "*.csv", and patterns starting
	 * with "*" are used unchanged. For example, filter "xpt,NOEXT" accepts "a.xpt" and "readme"
	 * but not "a.csv".
	 */
	public static boolean matchesFilter(String name, String filter) {
		if (filter == null)
			return false;
		String[] parts = CommonUtils.split(filter, true, ",");
		for (String pat : parts) {
			String temp = null;
			if (CommonUtils.equalsIgnoreCase(pat, "NOEXT")) {
				if (name.indexOf('.') == -1)
					return true;
				continue;
			}

			temp = pat;
			// turn '.ext' or 'ext' into the wildcard '*.ext'
			if (temp != null && temp.length() > 0)
			{
				char c = temp.charAt(0);
				if (c == '.')
					temp = '*' + temp;
				else if (c != '*')
					temp = "*." + temp;
			}
			if (CommonUtils.matchesWildcard(temp, name))
				return true;
		}

		return false;
	}

	/**
	 * Nothing is held here; open releases its reader, cache file and parser itself.
	 */
	@Override
	public void close() throws Exception
	{
		// no work to do ...

	}

}
