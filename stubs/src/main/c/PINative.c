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

typedef struct {
    int iCount;
    char **values, **timestamps, **binaryValues;
    int exceptionType;
    char *exceptionMessage;
} TagValueHistoryOperationOutput;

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
