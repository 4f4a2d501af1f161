package JalraRa;

// A value type of the DataProvider contract; issue 8 fills it.
public class ResourceInfo {
}
