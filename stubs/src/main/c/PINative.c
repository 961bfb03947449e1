/* Stand-in for the PI server's native client (libPINative, loaded through JNA by
 * com.tibco.bw.sharedresource.pi.model.util.PINative): only the calls that the palette's jobs make.
 * The data archive is this process's memory: points made by createTags, each with its last value and the values
 * it was given.
 * Build: gcc -shared -fPIC -o libPINative.so PINative.c
 * The structs follow the field order of the Java structures of com.tibco.bw.sharedresource.pi.model.structs;
 * strings are written into the 256-byte buffers that the caller hands in. An exceptionType of -1 tells the
 * caller that the server answered (0 means the connection was lost). */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include <time.h>
#include <unistd.h>

#define TEXT 256

typedef struct {
    char *serverID, *userName, *passWord, *testPoint, *scurityType,
         *afServerID, *afUserName, *afPassWord, *afSecurityType, *afDatabaseName;
} PIServerParams;

typedef struct {
    char *pointName, *pointClass, *pointType, *pointsource, *descriptor, *digitalset, *engunits, *exdesc,
         *sourcetag, *displaydigits, *archiving, *scan, *compressing, *zero, *span, *excdev,
         *excdevpercent, *compdev, *compdevpercent, *changedate, *creationdate;
} TagDefinitionRpc;

typedef struct { char *failledTagName; int iCreated; int iModified; int exceptionType; char *exceptionMessage; } CreateTagOutput;

typedef struct { char *tagName, *value, *timestamp, *mergeType, *binaryValue; } SetTagValueInput;

typedef struct { int iUpdated; int exceptionType; char *failedName; char *exceptionMessage; } SetTagValueOutput;

typedef struct { int iCount; char **tagNames; char *staleFrom; char *staleTo; } TagSnapshotInput;

typedef struct {
    int iCount;
    char **tagNames, **tagValues, **timeStamps, **isGood, **isStale, **isShow, **binaryValues, **isFailed;
    int exceptionType;
    char *exceptionMessage;
} TagSnapshotOutput;

typedef struct { char *tagName, *starttime, *endtime, *boundaryType, *filterExp; } TagValueHistoryOperationInput;

typedef struct { int iCount; char **listenTags; int pollinItervals; int numOfEvent; } PubEventInput;

typedef struct {
    char *tagName, *value, *timestamp;
    int isGood, isStale;
    char *binaryValue;
    int exceptionType;
    char *exceptionMessage;
} PubEventOutput;

typedef struct {
    int iCount;
    char **values, **timestamps, **binaryValues;
    int exceptionType;
    char *exceptionMessage;
} TagValueHistoryOperationOutput;

typedef struct { int iCount; char **afAttributeNames; int pollinItervals; } PubAttributeEventInput;

typedef struct {
    char *attributeName, *attributevalue, *attributeAction, *attributeGUID, *attributeDescription, *attributeElementName,
         *attributePath, *attributeChangedTimestamp, *tagName;
    int exceptionType;
    char *exceptionMessage;
} PubAttributeEventOutput;

/* A value that the archive keeps, with its time. */
typedef struct Event {
    char value[TEXT], timestamp[TEXT];
    struct Event *next;
} Event;

/* A point of the archive: its server, name, type, last value and the values it was given, oldest first. */
typedef struct Point {
    char server[TEXT], name[TEXT], type[TEXT], descriptor[TEXT], value[TEXT], timestamp[TEXT];
    Event *history;
    struct Point *next;
} Point;

static Point *points = NULL;

/* An attribute of an element of an AF server, whose values are those of a point of a data archive. */
typedef struct Attribute {
    char server[TEXT], element[TEXT], name[TEXT], dataServer[TEXT], point[TEXT];
    int signedUp; /* 1 when registered to the attribute event listener, -1 when unregistered, 0 as its queries say */
    struct Attribute *next;
} Attribute;

static Attribute *attributes = NULL;

static void put(char *buffer, const char *text) {
    if (buffer != NULL) {
        snprintf(buffer, TEXT, "%s", text == NULL ? "" : text);
    }
}

static const char *text(const char *s) {
    return s == NULL ? "" : s;
}

static Point *find(const char *server, const char *name) {
    for (Point *p = points; p != NULL; p = p->next) {
        if (strcasecmp(p->server, text(server)) == 0 && strcasecmp(p->name, text(name)) == 0) {
            return p;
        }
    }
    return NULL;
}

static void now(char *buffer) {
    time_t t = time(NULL);
    strftime(buffer, TEXT, "%Y-%m-%dT%H:%M:%S", localtime(&t));
}

/* 0 when the server answers: a server is named, and a user name and password are given where the
 * security type asks for them. */
int testConnection(PIServerParams *params) {
    if (*text(params->serverID) == '\0') {
        return 1;
    }
    if (strcmp(text(params->scurityType), "User Name") == 0
            && (*text(params->userName) == '\0' || *text(params->passWord) == '\0')) {
        return 2;
    }
    return 0;
}

int testAFConnection(PIServerParams *params) {
    return *text(params->afServerID) == '\0' ? 1 : 0;
}

int checkPointExist(PIServerParams *params, const char *tagName) {
    return find(params->serverID, tagName) != NULL ? 1 : 0;
}

/* Creates the point; one that exists is modified when whenExistsModify is 1, else named as failed. */
void createTags(PIServerParams *params, TagDefinitionRpc *def, CreateTagOutput *output, int whenExistsModify) {
    output->exceptionType = -1;
    if (testConnection(params) != 0) {
        put(output->exceptionMessage, "Cannot connect to the PI server");
        return;
    }
    Point *p = find(params->serverID, def->pointName);
    if (p != NULL && !whenExistsModify) {
        put(output->failledTagName, def->pointName);
        return;
    }
    if (p == NULL) {
        p = calloc(1, sizeof(Point));
        put(p->server, params->serverID);
        put(p->name, def->pointName);
        p->next = points;
        points = p;
        output->iCreated = 1;
    } else {
        output->iModified = 1;
    }
    put(p->type, def->pointType);
    put(p->descriptor, def->descriptor);
}

/* Writes the value to the point; an unknown point is named as failed. */
void setTagValue(PIServerParams *params, SetTagValueInput *input, SetTagValueOutput *output) {
    output->exceptionType = -1;
    if (testConnection(params) != 0) {
        put(output->exceptionMessage, "Cannot connect to the PI server");
        return;
    }
    Point *p = find(params->serverID, input->tagName);
    if (p == NULL) {
        put(output->failedName, input->tagName);
        return;
    }
    put(p->value, *text(input->value) != '\0' ? input->value : input->binaryValue);
    if (*text(input->timestamp) != '\0') {
        put(p->timestamp, input->timestamp);
    } else {
        now(p->timestamp);
    }
    Event *e = calloc(1, sizeof(Event)), **last = &p->history;
    put(e->value, p->value);
    put(e->timestamp, p->timestamp);
    while (*last != NULL) {
        last = &(*last)->next;
    }
    __sync_synchronize(); /* a listener polling in another thread sees the value whole */
    *last = e;
    output->iUpdated = 1;
}

static char **strings(int n) {
    char **list = calloc(n, sizeof(char *));
    for (int i = 0; i < n; i++) {
        list[i] = calloc(TEXT, 1);
    }
    return list;
}

static void release(char **list, int n) {
    if (list != NULL) {
        for (int i = 0; i < n; i++) {
            free(list[i]);
        }
        free(list);
    }
}

/* The last value of each point named; an unknown point is marked failed. */
void getTagSnapshots(TagSnapshotInput *input, TagSnapshotOutput *output, PIServerParams *params) {
    output->exceptionType = -1;
    if (testConnection(params) != 0) {
        put(output->exceptionMessage, "Cannot connect to the PI server");
        return;
    }
    int n = input->iCount;
    output->iCount = n;
    output->tagNames = strings(n);
    output->tagValues = strings(n);
    output->timeStamps = strings(n);
    output->isGood = strings(n);
    output->isStale = strings(n);
    output->isShow = strings(n);
    output->binaryValues = strings(n);
    output->isFailed = strings(n);
    for (int i = 0; i < n; i++) {
        Point *p = find(params->serverID, input->tagNames[i]);
        put(output->tagNames[i], input->tagNames[i]);
        put(output->isFailed[i], p == NULL ? "true" : "false");
        if (p != NULL) {
            put(output->tagValues[i], p->value);
            put(output->timeStamps[i], p->timestamp);
            put(output->isGood[i], *p->value != '\0' ? "true" : "false");
            put(output->isStale[i], "false");
            put(output->isShow[i], "true");
        }
    }
}

void getTagSnapshots_cleanup(TagSnapshotOutput *output) {
    int n = output->iCount;
    release(output->tagNames, n);
    release(output->tagValues, n);
    release(output->timeStamps, n);
    release(output->isGood, n);
    release(output->isStale, n);
    release(output->isShow, n);
    release(output->binaryValues, n);
    release(output->isFailed, n);
    output->tagNames = output->tagValues = output->timeStamps = output->isGood = output->isStale
            = output->isShow = output->binaryValues = output->isFailed = NULL;
    output->iCount = 0;
}

static int within(const Event *e, const TagValueHistoryOperationInput *input) {
    return (*text(input->starttime) == '\0' || strcmp(e->timestamp, input->starttime) >= 0)
            && (*text(input->endtime) == '\0' || strcmp(e->timestamp, input->endtime) <= 0);
}

/* The values of the point kept between the start and end times (ISO texts; an empty one leaves that side open). */
void getTagValueHistoryOperation(PIServerParams *params, TagValueHistoryOperationInput *input, TagValueHistoryOperationOutput *output) {
    output->exceptionType = -1;
    if (testConnection(params) != 0) {
        put(output->exceptionMessage, "Cannot connect to the PI server");
        return;
    }
    Point *p = find(params->serverID, input->tagName);
    if (p == NULL) {
        char message[TEXT];
        snprintf(message, TEXT, "Point %s is not in the server", text(input->tagName));
        put(output->exceptionMessage, message);
        return;
    }
    int n = 0;
    for (Event *e = p->history; e != NULL; e = e->next) {
        n += within(e, input);
    }
    output->iCount = n;
    output->values = strings(n);
    output->timestamps = strings(n);
    output->binaryValues = strings(n);
    int i = 0;
    for (Event *e = p->history; e != NULL; e = e->next) {
        if (within(e, input)) {
            put(output->values[i], e->value);
            put(output->timestamps[i], e->timestamp);
            i++;
        }
    }
}

void getTagValueHistoryOperation_cleanup(TagValueHistoryOperationOutput *output) {
    release(output->values, output->iCount);
    release(output->timestamps, output->iCount);
    release(output->binaryValues, output->iCount);
    output->values = output->timestamps = output->binaryValues = NULL;
    output->iCount = 0;
}

void cleanServerParams(PIServerParams *params) {
}

/* Makes the heartbeat point; 0 when it is made. */
int createHBTag(PIServerParams *params, const char *name) {
    if (testConnection(params) != 0 || *text(name) == '\0') {
        return 1;
    }
    if (find(params->serverID, name) == NULL) {
        Point *p = calloc(1, sizeof(Point));
        put(p->server, params->serverID);
        put(p->name, name);
        put(p->type, "Int32");
        p->next = points;
        points = p;
    }
    return 0;
}

typedef void (*OnEvent)(PubEventOutput *event);
typedef int (*TimeEvent)(PubEventOutput *event);

/* Tells onEvent each value that a listened point is given from the call on, at most numOfEvent values a poll, a poll
 * every pollinItervals milliseconds, while timeEvent answers 1; a connection lost is told once, as exceptionType 0. */
void pubEvent(PIServerParams *params, PubEventInput *input, PubEventOutput *output, OnEvent onEvent, TimeEvent timeEvent) {
    int n = input->iCount;
    int *seen = calloc(n > 0 ? n : 1, sizeof(int));
    for (int i = 0; i < n; i++) {
        Point *p = find(params->serverID, input->listenTags[i]);
        for (Event *e = p == NULL ? NULL : p->history; e != NULL; e = e->next) {
            seen[i]++;
        }
    }
    while (timeEvent(output) == 1) {
        if (testConnection(params) != 0) {
            output->exceptionType = 0;
            put(output->exceptionMessage, "Cannot connect to the PI server");
            onEvent(output);
            break;
        }
        int told = 0;
        for (int i = 0; i < n && told < input->numOfEvent; i++) {
            Point *p = find(params->serverID, input->listenTags[i]);
            int k = 0;
            for (Event *e = p == NULL ? NULL : p->history; e != NULL && told < input->numOfEvent; e = e->next, k++) {
                if (k == seen[i]) {
                    put(output->tagName, p->name);
                    put(output->value, e->value);
                    put(output->timestamp, e->timestamp);
                    put(output->binaryValue, "");
                    put(output->exceptionMessage, "");
                    output->isGood = *e->value != '\0';
                    output->isStale = 0;
                    output->exceptionType = -1;
                    seen[i]++;
                    told++;
                    onEvent(output);
                }
            }
        }
        usleep(1000 * (input->pollinItervals > 0 ? input->pollinItervals : 1));
    }
    free(seen);
}

/* Gives the element (its path) of the AF server the attribute, whose values are those of the data archive's point (test set-up). */
void defineAFAttribute(const char *server, const char *element, const char *name, const char *dataServer, const char *point) {
    Attribute *a = calloc(1, sizeof(Attribute));
    put(a->server, server);
    put(a->element, element);
    put(a->name, name);
    put(a->dataServer, dataServer);
    put(a->point, point);
    a->next = attributes;
    attributes = a;
}

/* Whether the attribute answers the query: Element:{} Name:'NAME' names it by its name, ELEMENT|NAME by its element's path too. */
static int answers(const Attribute *a, const PIServerParams *params, const char *query) {
    char q[3 * TEXT];
    if (strcasecmp(a->server, text(params->afServerID)) != 0) {
        return 0;
    }
    snprintf(q, sizeof q, "Element:{} Name:'%s'", a->name);
    if (strcasecmp(q, text(query)) == 0) {
        return 1;
    }
    snprintf(q, sizeof q, "%s|%s", a->element, a->name);
    return strcasecmp(q, text(query)) == 0;
}

/* -1 when an attribute answers the query and its point exists, 4 when its point is missing, 1 when none answers,
 * 0 without a connection. */
int checkAFAttributeTagExist(PIServerParams *params, const char *query) {
    if (testAFConnection(params) != 0) {
        return 0;
    }
    for (Attribute *a = attributes; a != NULL; a = a->next) {
        if (answers(a, params, query)) {
            return find(a->dataServer, a->point) != NULL ? -1 : 4;
        }
    }
    return 1;
}

typedef void (*OnAttributeEvent)(PubAttributeEventOutput *event);
typedef int (*AttributeTimeEvent)(PubAttributeEventOutput *event);

/* As pubEvent, for the attributes that answer the queries: each value that their points are given from the call on. */
void pubAttributeEvent(PIServerParams *params, PubAttributeEventInput *input, PubAttributeEventOutput *output,
        OnAttributeEvent onEvent, AttributeTimeEvent timeEvent) {
    int n = 0;
    for (Attribute *a = attributes; a != NULL; a = a->next) {
        n++;
    }
    int *seen = calloc(n > 0 ? n : 1, sizeof(int)), i = 0;
    for (Attribute *a = attributes; a != NULL; a = a->next, i++) {
        Point *p = find(a->dataServer, a->point);
        for (Event *e = p == NULL ? NULL : p->history; e != NULL; e = e->next) {
            seen[i]++;
        }
    }
    while (timeEvent(output) == 1) {
        if (testAFConnection(params) != 0) {
            output->exceptionType = 0;
            put(output->exceptionMessage, "Cannot connect to the PI AF server");
            onEvent(output);
            break;
        }
        i = 0;
        for (Attribute *a = attributes; a != NULL && i < n; a = a->next, i++) {
            int listened = 0;
            for (int q = 0; q < input->iCount; q++) {
                listened |= answers(a, params, input->afAttributeNames[q]);
            }
            listened = a->signedUp == 1 || (listened && a->signedUp == 0);
            Point *p = listened ? find(a->dataServer, a->point) : NULL;
            int k = 0;
            for (Event *e = p == NULL ? NULL : p->history; e != NULL; e = e->next, k++) {
                if (k == seen[i]) {
                    char path[3 * TEXT];
                    snprintf(path, sizeof path, "%s|%s", a->element, a->name);
                    const char *last = strrchr(a->element, '\\');
                    put(output->attributeName, a->name);
                    put(output->attributevalue, e->value);
                    put(output->attributeAction, "Update");
                    put(output->attributeElementName, last == NULL ? a->element : last + 1);
                    put(output->attributePath, path);
                    put(output->attributeChangedTimestamp, e->timestamp);
                    put(output->tagName, p->name);
                    put(output->exceptionMessage, "");
                    output->exceptionType = -1;
                    seen[i]++;
                    onEvent(output);
                }
            }
        }
        usleep(1000 * (input->pollinItervals > 0 ? input->pollinItervals : 1));
    }
    free(seen);
}

typedef struct { char *attributeQuery; } AFAttributeSearchInput;

typedef struct {
    int iCount;
    char **attributeNames, **attributeValues, **elementPaths, **timestamp, **elementTemplate, **attributeGUID,
         **attributeDescription, **tagName;
    int exceptionType;
    char *exceptionMessage;
} AFAttributeSearchOutput;

typedef struct { char *attributeName, *starttime, *endtime, *boundaryType, *filterExp; int iCount; } AFAttributeValueHistoryInput;

typedef struct { char *attributeName, *starttime; int count; char *direction, *boundaryType, *filterExp; } AFAttributeValueHistoryByCountInput;

typedef struct {
    int iCount;
    char **tagNames, **values, **timestamp, **binaryValue, **elementNames, **elementGUIDs, **attributeGUIDs,
         **attributeDescription, **attributePath;
    int exceptionType;
    char *exceptionMessage;
} AFAttributeValueHistoryOutput;

/* The value of the term KEY:'VALUE' in the query's element part (inside Element:{...}) or in the rest; "" when absent. */
static void term(const char *query, int inElement, const char *key, char *value) {
    const char *start = strstr(text(query), "Element:{"), *end = start == NULL ? NULL : strchr(start, '}');
    const char *s = inElement ? (start == NULL ? "" : start + 9) : (end == NULL ? text(query) : end + 1);
    *value = '\0';
    while (*s != '\0' && !(inElement && *s == '}')) {
        const char *colon = strstr(s, ":'");
        if (colon == NULL) {
            return;
        }
        const char *close = strchr(colon + 2, '\'');
        if (close == NULL) {
            return;
        }
        while (*s == ' ') {
            s++;
        }
        if ((size_t) (colon - s) == strlen(key) && strncasecmp(s, key, colon - s) == 0) {
            snprintf(value, TEXT, "%.*s", (int) (close - colon - 2), colon + 2);
            return;
        }
        s = close + 1;
    }
}

/* Whether the name answers the pattern (* and ? as wildcards, case aside); an empty pattern answers all. */
static int like(const char *pattern, const char *name) {
    if (*pattern == '\0') {
        return 1;
    }
    if (*pattern == '*') {
        return like(pattern + 1, name) || (*name != '\0' && like(pattern, name + 1));
    }
    return *name != '\0' && (*pattern == '?' || tolower(*pattern) == tolower(*name)) && like(pattern + 1, name + 1);
}

static const char *lastName(const char *path) {
    const char *last = strrchr(path, '\\');
    return last == NULL ? path : last + 1;
}

/* Whether the attribute answers an AF query: its element under Root, the element's name and the attribute's name as given;
 * the elements have no template, category or type, so a query asking for one finds none. */
static int found(const Attribute *a, const PIServerParams *params, const char *query) {
    char root[TEXT], value[TEXT];
    if (strcasecmp(a->server, text(params->afServerID)) != 0) {
        return 0;
    }
    term(query, 1, "Root", root);
    if (*root != '\0' && !(strncasecmp(a->element, root, strlen(root)) == 0 && a->element[strlen(root)] == '\\')) {
        return 0;
    }
    const char *others[] = { "Category", "Template", "Type" };
    for (int i = 0; i < 3; i++) {
        term(query, 1, others[i], value);
        if (*value != '\0') {
            return 0;
        }
        term(query, 0, others[i], value);
        if (*value != '\0') {
            return 0;
        }
    }
    term(query, 1, "Name", value);
    if (!like(value, lastName(a->element))) {
        return 0;
    }
    term(query, 0, "Name", value);
    return like(value, a->name);
}

/* A GUID made from the text, the same for the same element or attribute. */
static void guid(char *buffer, const char *server, const char *path, const char *name) {
    unsigned long h = 5381, g = 7;
    char key[3 * TEXT];
    snprintf(key, sizeof key, "%s\\%s|%s", server, path, name);
    for (const char *c = key; *c != '\0'; c++) {
        h = h * 33 + tolower(*c);
        g = g * 31 + tolower(*c);
    }
    snprintf(buffer, TEXT, "%08lx-%04lx-%04lx-%04lx-%012lx", h & 0xffffffff, (h >> 32) & 0xffff, g & 0xffff,
            (g >> 16) & 0xffff, (g >> 32) & 0xffffffffffff);
}

/* The attributes that answer the query, with their points' last values. */
void getAFAttributes(PIServerParams *params, AFAttributeSearchInput *input, AFAttributeSearchOutput *output) {
    output->exceptionType = -1;
    if (testAFConnection(params) != 0) {
        output->exceptionType = 1;
        put(output->exceptionMessage, "Cannot connect to the PI AF server");
        return;
    }
    int n = 0;
    for (Attribute *a = attributes; a != NULL; a = a->next) {
        n += found(a, params, input->attributeQuery);
    }
    output->iCount = n;
    output->attributeNames = strings(n);
    output->attributeValues = strings(n);
    output->elementPaths = strings(n);
    output->timestamp = strings(n);
    output->elementTemplate = strings(n);
    output->attributeGUID = strings(n);
    output->attributeDescription = strings(n);
    output->tagName = strings(n);
    int i = 0;
    for (Attribute *a = attributes; a != NULL; a = a->next) {
        if (found(a, params, input->attributeQuery)) {
            Point *p = find(a->dataServer, a->point);
            put(output->attributeNames[i], a->name);
            put(output->elementPaths[i], a->element);
            put(output->tagName[i], a->point);
            guid(output->attributeGUID[i], a->server, a->element, a->name);
            if (p != NULL) {
                put(output->attributeValues[i], p->value);
                put(output->timestamp[i], p->timestamp);
            }
            i++;
        }
    }
}

void getAFAttributes_cleanup(AFAttributeSearchOutput *output) {
    int n = output->iCount;
    release(output->attributeNames, n);
    release(output->attributeValues, n);
    release(output->elementPaths, n);
    release(output->timestamp, n);
    release(output->elementTemplate, n);
    release(output->attributeGUID, n);
    release(output->attributeDescription, n);
    release(output->tagName, n);
    output->attributeNames = output->attributeValues = output->elementPaths = output->timestamp = output->elementTemplate
            = output->attributeGUID = output->attributeDescription = output->tagName = NULL;
    output->iCount = 0;
}

static int inRange(const Event *e, const char *start, const char *end) {
    return (*text(start) == '\0' || strcmp(e->timestamp, start) >= 0) && (*text(end) == '\0' || strcmp(e->timestamp, end) <= 0);
}

/* The values kept of the attributes that answer the query: between the start and end times, or, when count is above 0,
 * count values from the start time on (direction Forward) or back from it. An attribute that no query answers is named
 * in the message; 7 when none of their values is kept there. */
static void history(PIServerParams *params, const char *query, const char *start, const char *end, int count, int forward,
        AFAttributeValueHistoryOutput *output) {
    output->exceptionType = -1;
    if (testAFConnection(params) != 0) {
        output->exceptionType = 1;
        put(output->exceptionMessage, "Cannot connect to the PI AF server");
        return;
    }
    int n = 0, matched = 0;
    for (int pass = 0; pass < 2; pass++) {
        int i = 0;
        for (Attribute *a = attributes; a != NULL; a = a->next) {
            if (!found(a, params, query)) {
                continue;
            }
            matched = 1;
            Point *p = find(a->dataServer, a->point);
            int total = 0, k = 0;
            for (Event *e = p == NULL ? NULL : p->history; e != NULL; e = e->next) {
                total++;
            }
            Event **events = calloc(total > 0 ? total : 1, sizeof(Event *));
            for (Event *e = p == NULL ? NULL : p->history; e != NULL; e = e->next) {
                events[k++] = e;
            }
            for (int t = 0, taken = 0; t < total; t++) {
                Event *e = events[count > 0 && !forward ? total - 1 - t : t];
                int in = count > 0 ? (forward ? inRange(e, start, "") : inRange(e, "", start)) && taken < count
                        : inRange(e, start, end);
                if (in && pass == 1) {
                    char path[3 * TEXT];
                    snprintf(path, sizeof path, "%s|%s", a->element, a->name);
                    put(output->tagNames[i], p->name);
                    put(output->values[i], e->value);
                    put(output->timestamp[i], e->timestamp);
                    put(output->elementNames[i], lastName(a->element));
                    guid(output->elementGUIDs[i], a->server, a->element, "");
                    guid(output->attributeGUIDs[i], a->server, a->element, a->name);
                    put(output->attributePath[i], path);
                }
                taken += in;
                i += in;
            }
            free(events);
        }
        n = i;
        if (pass == 0) {
            if (!matched) {
                char message[TEXT];
                snprintf(message, TEXT, "AF attribute %s is not found", text(query));
                put(output->exceptionMessage, message);
                return;
            }
            if (n == 0) {
                output->exceptionType = 7;
                put(output->exceptionMessage, "No value of the AF attribute is kept there");
                return;
            }
            output->iCount = n;
            output->tagNames = strings(n);
            output->values = strings(n);
            output->timestamp = strings(n);
            output->binaryValue = strings(n);
            output->elementNames = strings(n);
            output->elementGUIDs = strings(n);
            output->attributeGUIDs = strings(n);
            output->attributeDescription = strings(n);
            output->attributePath = strings(n);
        }
    }
}

void getAFAttributeValueHistory(PIServerParams *params, AFAttributeValueHistoryInput *input, AFAttributeValueHistoryOutput *output) {
    history(params, input->attributeName, input->starttime, input->endtime, 0, 1, output);
}

void getAFAttributeValueHistoryByCount(PIServerParams *params, AFAttributeValueHistoryByCountInput *input,
        AFAttributeValueHistoryOutput *output) {
    history(params, input->attributeName, input->starttime, "", input->count, strcasecmp(text(input->direction), "Forward") == 0, output);
}

void getAFAttributeValueHistory_cleanup(AFAttributeValueHistoryOutput *output) {
    int n = output->iCount;
    release(output->tagNames, n);
    release(output->values, n);
    release(output->timestamp, n);
    release(output->binaryValue, n);
    release(output->elementNames, n);
    release(output->elementGUIDs, n);
    release(output->attributeGUIDs, n);
    release(output->attributeDescription, n);
    release(output->attributePath, n);
    output->tagNames = output->values = output->timestamp = output->binaryValue = output->elementNames = output->elementGUIDs
            = output->attributeGUIDs = output->attributeDescription = output->attributePath = NULL;
    output->iCount = 0;
}

void getAFAttributeValueHistoryByCount_cleanup(AFAttributeValueHistoryOutput *output) {
    getAFAttributeValueHistory_cleanup(output);
}

typedef struct { int iCount; char **listenAttributes; } AFAttributeRegisterInput;

typedef struct { int iCount; char **attributeName; int exceptionType; char *exceptionMessage; } AFAttributeRegisterOutput;

/* Signs the attributes that answer the queries (Element:{} Name:'NAME', or ELEMENT|NAME with * and ? as wildcards) up for
 * the attribute event listener (on 1) or off (-1), naming each by its path; 7 when a query finds none. */
static void sign(PIServerParams *params, AFAttributeRegisterInput *input, AFAttributeRegisterOutput *output, int on) {
    output->exceptionType = -1;
    if (testAFConnection(params) != 0) {
        output->exceptionType = 1;
        put(output->exceptionMessage, "Cannot connect to the PI AF server");
        return;
    }
    int n = 0;
    for (Attribute *a = attributes; a != NULL; a = a->next) {
        n++;
    }
    output->attributeName = strings(n > 0 ? n : 1);
    output->iCount = 0;
    for (int q = 0; q < input->iCount; q++) {
        const char *query = input->listenAttributes[q];
        int hits = 0;
        for (Attribute *a = attributes; a != NULL; a = a->next) {
            char path[3 * TEXT];
            snprintf(path, sizeof path, "%s|%s", a->element, a->name);
            if (strstr(text(query), "Element:{") != NULL ? found(a, params, query)
                    : strcasecmp(a->server, text(params->afServerID)) == 0 && like(query, path)) {
                hits++;
                if (a->signedUp != on) {
                    a->signedUp = on;
                    put(output->attributeName[output->iCount++], path);
                }
            }
        }
        if (hits == 0) {
            char message[TEXT];
            snprintf(message, TEXT, "No AF attribute answers %s", text(query));
            output->exceptionType = 7;
            put(output->exceptionMessage, message);
            return;
        }
    }
}

void registerAFAttribute(PIServerParams *params, AFAttributeRegisterInput *input, AFAttributeRegisterOutput *output) {
    sign(params, input, output, 1);
}

void unregisterAFAttribute(PIServerParams *params, AFAttributeRegisterInput *input, AFAttributeRegisterOutput *output) {
    sign(params, input, output, -1);
}

void registerAFAttribute_cleanup(AFAttributeRegisterOutput *output) {
    int n = 0;
    for (Attribute *a = attributes; a != NULL; a = a->next) {
        n++;
    }
    release(output->attributeName, n > 0 ? n : 1);
    output->attributeName = NULL;
    output->iCount = 0;
}

void unregisterAFAttribute_cleanup(AFAttributeRegisterOutput *output) {
    registerAFAttribute_cleanup(output);
}

/* An element of an AF server (its path, as Line\Oven1), with its template, category and type. */
typedef struct Element {
    char server[TEXT], path[TEXT], template[TEXT], category[TEXT], type[TEXT];
    struct Element *next;
} Element;

static Element *elements = NULL;

/* Gives the AF server the element (test set-up). */
void defineAFElement(const char *server, const char *path, const char *template, const char *category, const char *type) {
    Element *e = calloc(1, sizeof(Element));
    put(e->server, server);
    put(e->path, path);
    put(e->template, template);
    put(e->category, category);
    put(e->type, type);
    e->next = elements;
    elements = e;
}

typedef struct { char *elementQuery; } AFElementHierachicalViewInput;

typedef struct { int iCount; char **elementNames, **elementGUIDs; int exceptionType; char *exceptionMessage; } AFElementHierachicalViewOutput;

typedef struct {
    int iCount;
    char **attribute_Count, **elementNames, **elementGUIDs, **elementAttributeNames, **elementAttributeValues,
         **elementAttributeGUIDs, **elementAttributeDescription, **elementAttributePath, **tagNames;
    int exceptionType;
    char *exceptionMessage;
} AFElementAttributeSearchOutput;

/* The path as the AF server names it: \\SERVER\PATH, or \\SERVER\DATABASE\PATH when a database is given. */
static void fullPath(char *buffer, const PIServerParams *params, const char *path) {
    if (*text(params->afDatabaseName) != '\0') {
        snprintf(buffer, TEXT, "\\\\%s\\%s\\%s", text(params->afServerID), params->afDatabaseName, path);
    } else {
        snprintf(buffer, TEXT, "\\\\%s\\%s", text(params->afServerID), path);
    }
}

/* Whether the element answers the query Root:'R' Name:'N' AllDescendants:'true|false' Template:'T' Category:'C' Type:'Y':
 * under Root (its children only when AllDescendants is false), its name, template, category and type as given. */
static int elementFound(const Element *e, const PIServerParams *params, const char *query) {
    char root[TEXT], value[TEXT];
    if (strcasecmp(e->server, text(params->afServerID)) != 0) {
        return 0;
    }
    term(query, 0, "Root", root);
    size_t n = strlen(root);
    if (n > 0 && !(strncasecmp(e->path, root, n) == 0 && e->path[n] == '\\')) {
        return 0;
    }
    term(query, 0, "AllDescendants", value);
    if (strcasecmp(value, "false") == 0 && strchr(e->path + (n > 0 ? n + 1 : 0), '\\') != NULL) {
        return 0;
    }
    term(query, 0, "Name", value);
    if (!like(value, lastName(e->path))) {
        return 0;
    }
    term(query, 0, "Template", value);
    if (!like(value, e->template)) {
        return 0;
    }
    term(query, 0, "Category", value);
    if (!like(value, e->category)) {
        return 0;
    }
    term(query, 0, "Type", value);
    return like(value, e->type);
}

/* The number of elements that answer the query; -1, with exceptionType 4 and its message, when the Root element is missing. */
static int elementsFound(PIServerParams *params, const char *query, int *exceptionType, char *exceptionMessage) {
    char root[TEXT];
    int n = 0, rooted = 0;
    term(query, 0, "Root", root);
    for (Element *e = elements; e != NULL; e = e->next) {
        n += elementFound(e, params, query);
        rooted |= strcasecmp(e->server, text(params->afServerID)) == 0 && strcasecmp(e->path, root) == 0;
    }
    if (*root != '\0' && !rooted) {
        char message[TEXT];
        snprintf(message, TEXT, "Element %s is not found", root);
        *exceptionType = 4;
        put(exceptionMessage, message);
        return -1;
    }
    return n;
}

/* The elements that answer the query, by their paths and GUIDs. */
void getAFElements(PIServerParams *params, AFElementHierachicalViewInput *input, AFElementHierachicalViewOutput *output) {
    output->exceptionType = -1;
    if (testAFConnection(params) != 0) {
        output->exceptionType = 1;
        put(output->exceptionMessage, "Cannot connect to the PI AF server");
        return;
    }
    int n = elementsFound(params, input->elementQuery, &output->exceptionType, output->exceptionMessage), i = 0;
    if (n < 0) {
        return;
    }
    output->iCount = n;
    output->elementNames = strings(n);
    output->elementGUIDs = strings(n);
    for (Element *e = elements; e != NULL; e = e->next) {
        if (elementFound(e, params, input->elementQuery)) {
            fullPath(output->elementNames[i], params, e->path);
            guid(output->elementGUIDs[i++], e->server, e->path, "");
        }
    }
}

void getAFElements_cleanup(AFElementHierachicalViewOutput *output) {
    release(output->elementNames, output->iCount);
    release(output->elementGUIDs, output->iCount);
    output->elementNames = output->elementGUIDs = NULL;
    output->iCount = 0;
}

/* Appends the text to the list, after the separator when the list is not empty; an empty text stands as a space. */
static void append(char *list, const char *separator, const char *item) {
    size_t n = strlen(list);
    snprintf(list + n, TEXT - n, "%s%s", n > 0 ? separator : "", *item != '\0' ? item : " ");
}

/* The elements that answer the query, each with its attributes: their names, values, GUIDs, descriptions and tags joined
 * by || and their paths (\\SERVER\ELEMENT|NAME) by ::. */
void getAFElementAttributes(PIServerParams *params, AFElementHierachicalViewInput *input, AFElementAttributeSearchOutput *output) {
    output->exceptionType = -1;
    if (testAFConnection(params) != 0) {
        output->exceptionType = 1;
        put(output->exceptionMessage, "Cannot connect to the PI AF server");
        return;
    }
    int n = elementsFound(params, input->elementQuery, &output->exceptionType, output->exceptionMessage), i = 0;
    if (n < 0) {
        return;
    }
    output->iCount = n;
    output->attribute_Count = strings(n);
    output->elementNames = strings(n);
    output->elementGUIDs = strings(n);
    output->elementAttributeNames = strings(n);
    output->elementAttributeValues = strings(n);
    output->elementAttributeGUIDs = strings(n);
    output->elementAttributeDescription = strings(n);
    output->elementAttributePath = strings(n);
    output->tagNames = strings(n);
    for (Element *e = elements; e != NULL; e = e->next) {
        if (!elementFound(e, params, input->elementQuery)) {
            continue;
        }
        int count = 0;
        fullPath(output->elementNames[i], params, e->path);
        guid(output->elementGUIDs[i], e->server, e->path, "");
        for (Attribute *a = attributes; a != NULL; a = a->next) {
            if (strcasecmp(a->server, e->server) == 0 && strcasecmp(a->element, e->path) == 0) {
                char id[TEXT], path[2 * TEXT];
                Point *p = find(a->dataServer, a->point);
                guid(id, a->server, a->element, a->name);
                snprintf(path, sizeof path, "%s|%s", output->elementNames[i], a->name);
                append(output->elementAttributeNames[i], "||", a->name);
                append(output->elementAttributeValues[i], "||", p == NULL ? "" : p->value);
                append(output->elementAttributeGUIDs[i], "||", id);
                append(output->elementAttributeDescription[i], "||", "");
                append(output->elementAttributePath[i], "::", path);
                append(output->tagNames[i], "||", a->point);
                count++;
            }
        }
        snprintf(output->attribute_Count[i++], TEXT, "%d", count);
    }
}

void getAFElementAttributes_cleanup(AFElementAttributeSearchOutput *output) {
    int n = output->iCount;
    release(output->attribute_Count, n);
    release(output->elementNames, n);
    release(output->elementGUIDs, n);
    release(output->elementAttributeNames, n);
    release(output->elementAttributeValues, n);
    release(output->elementAttributeGUIDs, n);
    release(output->elementAttributeDescription, n);
    release(output->elementAttributePath, n);
    release(output->tagNames, n);
    output->attribute_Count = output->elementNames = output->elementGUIDs = output->elementAttributeNames
            = output->elementAttributeValues = output->elementAttributeGUIDs = output->elementAttributeDescription
            = output->elementAttributePath = output->tagNames = NULL; /* iCount stays: the caller reads it after the cleanup */
}

/* An event frame of an AF server: its path (a child as Batch1\Heating), its start and end times (no end while in
 * progress), template, category and the element it refers to. */
typedef struct EventFrame {
    char server[TEXT], path[TEXT], start[TEXT], end[TEXT], element[TEXT], template[TEXT], category[TEXT];
    struct EventFrame *next;
} EventFrame;

static EventFrame *eventFrames = NULL;

/* Gives the AF server the event frame (test set-up); frames are kept, and found, in the order they are given. */
void defineAFEventFrame(const char *server, const char *path, const char *start, const char *end, const char *element,
        const char *template, const char *category) {
    EventFrame *f = calloc(1, sizeof(EventFrame)), **last = &eventFrames;
    put(f->server, server);
    put(f->path, path);
    put(f->start, start);
    put(f->end, end);
    put(f->element, element);
    put(f->template, template);
    put(f->category, category);
    while (*last != NULL) {
        last = &(*last)->next;
    }
    *last = f;
}

typedef struct { char *startTime, *endTime, *afEventFrameSearchQuery; int searchMode, inProgress, numberOfRecords; } AFEventFrameSearchInput;

typedef struct {
    int iCount;
    char **eventFrameName, **eventFrameStartTime, **eventFrameEndTime, **eventFrameDescription, **eventFramePath,
         **eventFrameTemplate, **eventFrameSeverity, **eventFrameCategories, **eventFrameReferenceElementNameList,
         **eventFrameReferenceElementTypeList, **eventFrameReferenceElementCategoryList, **eventFrameReferenceElementTemplateList,
         **eventFrameAttributeNameList, **eventFrameAttributeValueList, **eventFrameChildAttributeNameList,
         **eventFrameChildAttributeValueList;
    int eventFrameCount;
    int exceptionType;
    char *exceptionMessage;
} AFEventFrameSearchOutput;

static int isTime(const char *s) {
    int y, mo, d, h, mi, se;
    return sscanf(text(s), "%4d-%2d-%2dT%2d:%2d:%2d", &y, &mo, &d, &h, &mi, &se) == 6;
}

/* Whether the event frame answers the search: the query's AllDescendants, Name, ElementName, Category and Template (no
 * frame comes of an analysis), in progress when asked, and its times against the start (s) and end (e) times by the mode:
 * 1 active between, 2 ending between, 3 starting between, 4 entirely between, 5 ending after s, 6 ending before s,
 * 7 starting after s, 8 starting before s. */
static int frameFound(const EventFrame *f, const PIServerParams *params, const AFEventFrameSearchInput *input) {
    char value[TEXT];
    const char *query = input->afEventFrameSearchQuery, *s = text(input->startTime), *e = text(input->endTime);
    int open = *f->end == '\0';
    if (strcasecmp(f->server, text(params->afServerID)) != 0 || (input->inProgress && !open)) {
        return 0;
    }
    term(query, 0, "AllDescendants", value);
    if (strcasecmp(value, "false") == 0 && strchr(f->path, '\\') != NULL) {
        return 0;
    }
    term(query, 0, "AnalysisName", value);
    if (*value != '\0') {
        return 0;
    }
    const char *keys[] = { "Name", "ElementName", "Category", "Template" };
    const char *names[] = { lastName(f->path), lastName(f->element), f->category, f->template };
    for (int i = 0; i < 4; i++) {
        term(query, 0, keys[i], value);
        if (!like(value, names[i])) {
            return 0;
        }
    }
    switch (input->searchMode) {
    case 1: return strcmp(f->start, e) <= 0 && (open || strcmp(f->end, s) >= 0);
    case 2: return !open && strcmp(f->end, s) >= 0 && strcmp(f->end, e) <= 0;
    case 3: return strcmp(f->start, s) >= 0 && strcmp(f->start, e) <= 0;
    case 4: return !open && strcmp(f->start, s) >= 0 && strcmp(f->end, e) <= 0;
    case 5: return open || strcmp(f->end, s) > 0;
    case 6: return !open && strcmp(f->end, s) < 0;
    case 7: return strcmp(f->start, s) > 0;
    case 8: return strcmp(f->start, s) < 0;
    default: return 1;
    }
}

/* The event frames that answer the search, at most numberOfRecords of them when it is above 0, each with its path as
 * \\SERVER\EventFrames[PARENT]\EventFrames[NAME] and the element it refers to; 4 for a start time that is not a time,
 * 5 for such an end time where the mode needs one, 6 when the start is after the end. */
void getAFEventFrameSearch(PIServerParams *params, AFEventFrameSearchInput *input, AFEventFrameSearchOutput *output) {
    output->exceptionType = -1;
    if (testAFConnection(params) != 0) {
        output->exceptionType = 1;
        put(output->exceptionMessage, "Cannot connect to the PI AF server");
        return;
    }
    int mode = input->searchMode;
    if (mode >= 1 && mode <= 8 && !isTime(input->startTime)) {
        output->exceptionType = 4;
        return;
    }
    if (mode >= 1 && mode <= 4 && !isTime(input->endTime)) {
        output->exceptionType = 5;
        return;
    }
    if (mode >= 1 && mode <= 4 && strcmp(input->startTime, input->endTime) > 0) {
        output->exceptionType = 6;
        return;
    }
    int n = 0;
    for (EventFrame *f = eventFrames; f != NULL; f = f->next) {
        n += frameFound(f, params, input);
    }
    output->eventFrameCount = n;
    if (input->numberOfRecords > 0 && n > input->numberOfRecords) {
        n = input->numberOfRecords;
    }
    output->iCount = n;
    char ***lists[] = { &output->eventFrameName, &output->eventFrameStartTime, &output->eventFrameEndTime,
            &output->eventFrameDescription, &output->eventFramePath, &output->eventFrameTemplate, &output->eventFrameSeverity,
            &output->eventFrameCategories, &output->eventFrameReferenceElementNameList, &output->eventFrameReferenceElementTypeList,
            &output->eventFrameReferenceElementCategoryList, &output->eventFrameReferenceElementTemplateList,
            &output->eventFrameAttributeNameList, &output->eventFrameAttributeValueList, &output->eventFrameChildAttributeNameList,
            &output->eventFrameChildAttributeValueList };
    for (int k = 0; k < 16; k++) {
        *lists[k] = strings(n);
    }
    int i = 0;
    for (EventFrame *f = eventFrames; f != NULL && i < n; f = f->next) {
        if (!frameFound(f, params, input)) {
            continue;
        }
        char path[TEXT] = "";
        for (const char *c = f->path; *c != '\0';) {
            const char *stop = strchr(c, '\\');
            int length = stop == NULL ? (int) strlen(c) : (int) (stop - c);
            size_t m = strlen(path);
            snprintf(path + m, TEXT - m, "%sEventFrames[%.*s]", m > 0 ? "\\" : "", length, c);
            c += length + (stop != NULL);
        }
        fullPath(output->eventFramePath[i], params, path);
        put(output->eventFrameName[i], lastName(f->path));
        put(output->eventFrameStartTime[i], f->start);
        put(output->eventFrameEndTime[i], f->end);
        put(output->eventFrameTemplate[i], f->template);
        put(output->eventFrameCategories[i], f->category);
        if (*f->element != '\0') {
            Element *e = elements;
            while (e != NULL && !(strcasecmp(e->server, f->server) == 0 && strcasecmp(e->path, f->element) == 0)) {
                e = e->next;
            }
            append(output->eventFrameReferenceElementNameList[i], "||", lastName(f->element));
            append(output->eventFrameReferenceElementTypeList[i], "||", e == NULL ? "" : e->type);
            append(output->eventFrameReferenceElementCategoryList[i], "||", e == NULL ? "" : e->category);
            append(output->eventFrameReferenceElementTemplateList[i], "||", e == NULL ? "" : e->template);
        }
        i++;
    }
}

void getAFEventFrameSearch_cleanup(AFEventFrameSearchOutput *output) {
    char ***lists[] = { &output->eventFrameName, &output->eventFrameStartTime, &output->eventFrameEndTime,
            &output->eventFrameDescription, &output->eventFramePath, &output->eventFrameTemplate, &output->eventFrameSeverity,
            &output->eventFrameCategories, &output->eventFrameReferenceElementNameList, &output->eventFrameReferenceElementTypeList,
            &output->eventFrameReferenceElementCategoryList, &output->eventFrameReferenceElementTemplateList,
            &output->eventFrameAttributeNameList, &output->eventFrameAttributeValueList, &output->eventFrameChildAttributeNameList,
            &output->eventFrameChildAttributeValueList };
    for (int k = 0; k < 16; k++) {
        release(*lists[k], output->iCount);
        *lists[k] = NULL;
    }
    /* iCount stays: the caller reads it after the cleanup */
}
