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
