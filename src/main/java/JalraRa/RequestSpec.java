package JalraRa;

// A value type of the DataProvider contract; issue 7 fills it.
public class RequestSpec {
}
