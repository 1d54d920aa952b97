/*
 * Stand-in of the ZENTARIA native engine (not the engine itself): a generic JNI bridge.
 * It is installed under each library name the Java layer loads (csjni, csutil, csjcad,
 * csjnicghandler, csdynload). On load it asks the stand-in's Java class
 * com.zentaria.standin.Engine for every native method of the project, binds each one to a
 * libffi closure of that exact signature, and the closure hands the call on to
 * Engine.call(id, this, args), unboxing its answer to the native's return type.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jint id;
    int isStatic;
    char ret;
    int nargs;
    char *types;
    ffi_cif cif;
    ffi_type **argTypes;
} Native;

static jclass engineClass, objectClass;
static jmethodID callMethod;
static const char *boxNames = "ZBCSIJFD";
static const char *boxClassNames[] = {"java/lang/Boolean", "java/lang/Byte", "java/lang/Character",
    "java/lang/Short", "java/lang/Integer", "java/lang/Long", "java/lang/Float", "java/lang/Double"};
static const char *boxSigs[] = {"(Z)Ljava/lang/Boolean;", "(B)Ljava/lang/Byte;", "(C)Ljava/lang/Character;",
    "(S)Ljava/lang/Short;", "(I)Ljava/lang/Integer;", "(J)Ljava/lang/Long;", "(F)Ljava/lang/Float;",
    "(D)Ljava/lang/Double;"};
static const char *unboxNames[] = {"booleanValue", "byteValue", "charValue", "shortValue", "intValue",
    "longValue", "floatValue", "doubleValue"};
static const char *unboxSigs[] = {"()Z", "()B", "()C", "()S", "()I", "()J", "()F", "()D"};
static jclass boxClasses[8];
static jmethodID boxMethods[8], unboxMethods[8];

static int boxIndex(char c) {
    const char *p = strchr(boxNames, c);
    return p ? (int)(p - boxNames) : -1;
}

static ffi_type *ffiType(char c) {
    switch (c) {
    case 'Z': return &ffi_type_uint8;
    case 'B': return &ffi_type_sint8;
    case 'C': return &ffi_type_uint16;
    case 'S': return &ffi_type_sint16;
    case 'I': return &ffi_type_sint32;
    case 'J': return &ffi_type_sint64;
    case 'F': return &ffi_type_float;
    case 'D': return &ffi_type_double;
    case 'V': return &ffi_type_void;
    default: return &ffi_type_pointer;
    }
}

static jobject box(JNIEnv *env, char c, void *value) {
    int k = boxIndex(c);
    jmethodID m = boxMethods[k];
    jclass cls = boxClasses[k];
    switch (c) {
    case 'Z': return (*env)->CallStaticObjectMethod(env, cls, m, *(jboolean *)value);
    case 'B': return (*env)->CallStaticObjectMethod(env, cls, m, *(jbyte *)value);
    case 'C': return (*env)->CallStaticObjectMethod(env, cls, m, *(jchar *)value);
    case 'S': return (*env)->CallStaticObjectMethod(env, cls, m, *(jshort *)value);
    case 'I': return (*env)->CallStaticObjectMethod(env, cls, m, *(jint *)value);
    case 'J': return (*env)->CallStaticObjectMethod(env, cls, m, *(jlong *)value);
    case 'F': return (*env)->CallStaticObjectMethod(env, cls, m, (jdouble) * (jfloat *)value);
    default: return (*env)->CallStaticObjectMethod(env, cls, m, *(jdouble *)value);
    }
}

static void handler(ffi_cif *cif, void *ret, void **args, void *data) {
    Native *n = (Native *)data;
    JNIEnv *env = *(JNIEnv **)args[0];
    jobject self = n->isStatic ? NULL : *(jobject *)args[1];
    jobject answer;
    int i, k;
    (void)cif;
    if (n->ret == 'J') *(jlong *)ret = 0;
    else if (n->ret == 'F') *(jfloat *)ret = 0;
    else if (n->ret == 'D') *(jdouble *)ret = 0;
    else if (n->ret != 'V') *(ffi_arg *)ret = 0;
    if ((*env)->PushLocalFrame(env, n->nargs + 16) != 0) return;
    jobjectArray boxed = (*env)->NewObjectArray(env, n->nargs, objectClass, NULL);
    for (i = 0; i < n->nargs; i++) {
        char c = n->types[i];
        jobject o = c == 'L' ? *(jobject *)args[i + 2] : box(env, c, args[i + 2]);
        (*env)->SetObjectArrayElement(env, boxed, i, o);
    }
    answer = (*env)->CallStaticObjectMethod(env, engineClass, callMethod, n->id, self, boxed);
    if ((*env)->ExceptionCheck(env) || n->ret == 'V') {
        (*env)->PopLocalFrame(env, NULL);
        return;
    }
    if (n->ret == 'L') {
        *(jobject *)ret = (*env)->PopLocalFrame(env, answer);
        return;
    }
    k = boxIndex(n->ret);
    if (answer != NULL) {
        switch (n->ret) {
        case 'Z': *(ffi_arg *)ret = (*env)->CallBooleanMethod(env, answer, unboxMethods[k]); break;
        case 'B': *(ffi_sarg *)ret = (*env)->CallByteMethod(env, answer, unboxMethods[k]); break;
        case 'C': *(ffi_arg *)ret = (*env)->CallCharMethod(env, answer, unboxMethods[k]); break;
        case 'S': *(ffi_sarg *)ret = (*env)->CallShortMethod(env, answer, unboxMethods[k]); break;
        case 'I': *(ffi_sarg *)ret = (*env)->CallIntMethod(env, answer, unboxMethods[k]); break;
        case 'J': *(jlong *)ret = (*env)->CallLongMethod(env, answer, unboxMethods[k]); break;
        case 'F': *(jfloat *)ret = (*env)->CallFloatMethod(env, answer, unboxMethods[k]); break;
        default: *(jdouble *)ret = (*env)->CallDoubleMethod(env, answer, unboxMethods[k]); break;
        }
    }
    (*env)->PopLocalFrame(env, NULL);
}

static int bind(JNIEnv *env, jint id, jclass cls, jstring name, jstring sig, jstring codes) {
    const char *c = (*env)->GetStringUTFChars(env, codes, NULL);
    Native *n = calloc(1, sizeof(Native));
    void *code;
    ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
    int i, ok;
    n->id = id;
    n->isStatic = c[0] == 'S';
    n->ret = c[1];
    n->nargs = (int)strlen(c) - 2;
    n->types = strdup(c + 2);
    (*env)->ReleaseStringUTFChars(env, codes, c);
    n->argTypes = calloc(n->nargs + 2, sizeof(ffi_type *));
    n->argTypes[0] = &ffi_type_pointer;
    n->argTypes[1] = &ffi_type_pointer;
    for (i = 0; i < n->nargs; i++)
        n->argTypes[i + 2] = ffiType(n->types[i]);
    if (closure == NULL
        || ffi_prep_cif(&n->cif, FFI_DEFAULT_ABI, n->nargs + 2, ffiType(n->ret), n->argTypes) != FFI_OK
        || ffi_prep_closure_loc(closure, &n->cif, handler, n, code) != FFI_OK)
        return -1;
    JNINativeMethod method;
    method.name = (char *)(*env)->GetStringUTFChars(env, name, NULL);
    method.signature = (char *)(*env)->GetStringUTFChars(env, sig, NULL);
    method.fnPtr = code;
    ok = (*env)->RegisterNatives(env, cls, &method, 1);
    (*env)->ReleaseStringUTFChars(env, name, method.name);
    (*env)->ReleaseStringUTFChars(env, sig, method.signature);
    return ok;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jint i, count;
    (void)reserved;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_8) != JNI_OK) return JNI_ERR;
    jclass engine = (*env)->FindClass(env, "com/zentaria/standin/Engine");
    if (engine == NULL) return JNI_ERR;
    engineClass = (*env)->NewGlobalRef(env, engine);
    objectClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "java/lang/Object"));
    for (i = 0; i < 8; i++) {
        boxClasses[i] = (*env)->NewGlobalRef(env, (*env)->FindClass(env, boxClassNames[i]));
        boxMethods[i] = (*env)->GetStaticMethodID(env, boxClasses[i], "valueOf", boxSigs[i]);
        unboxMethods[i] = (*env)->GetMethodID(env, boxClasses[i], unboxNames[i], unboxSigs[i]);
    }
    /* Float is boxed from a double so that one valueOf per class is enough */
    boxMethods[6] = (*env)->GetStaticMethodID(env, boxClasses[7], "valueOf", boxSigs[7]);
    boxClasses[6] = boxClasses[7];
    callMethod = (*env)->GetStaticMethodID(env, engine, "call",
        "(ILjava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
    jmethodID nativesMethod = (*env)->GetStaticMethodID(env, engine, "natives", "()[Ljava/lang/Object;");
    jobjectArray list = (*env)->CallStaticObjectMethod(env, engine, nativesMethod);
    if (callMethod == NULL || list == NULL || (*env)->ExceptionCheck(env)) return JNI_ERR;
    count = (*env)->GetArrayLength(env, list) / 4;
    for (i = 0; i < count; i++) {
        jobject cls = (*env)->GetObjectArrayElement(env, list, 4 * i);
        jobject name = (*env)->GetObjectArrayElement(env, list, 4 * i + 1);
        jobject sig = (*env)->GetObjectArrayElement(env, list, 4 * i + 2);
        jobject codes = (*env)->GetObjectArrayElement(env, list, 4 * i + 3);
        if (bind(env, i, cls, name, sig, codes) != 0) (*env)->ExceptionClear(env);
        (*env)->DeleteLocalRef(env, cls);
        (*env)->DeleteLocalRef(env, name);
        (*env)->DeleteLocalRef(env, sig);
        (*env)->DeleteLocalRef(env, codes);
    }
    return JNI_VERSION_1_8;
}
